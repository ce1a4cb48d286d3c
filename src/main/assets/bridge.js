// Calls the Java bridge tmCEinvoke with the page's keys; each page sets window.keys first.
function call(method) {
  var params = { 0: window.keys.interfaceKey };
  for (var i = 1; i < arguments.length; i++) params[i] = arguments[i];
  return JSON.parse(window.tmCEinvoke.invoke(method, JSON.stringify({ params: params })));
}
function listen(receiver) {
  window[window.keys.apiKey] = { onMessage: function (key, command, message) {
    if (key === window.keys.commKey) receiver(command, message);
  } };
}
