// The content script, also loaded by the extension pages: the keys (replaced with each tab's own in
// tabs), the bridge call, and a receiver that reports each message through the bridge.
window.keys = { interfaceKey: '##REPLACE_INTERFACE_KEY##', apiKey: '##REPLACE_API_KEY##', commKey: '##REPLACE_COMM_KEY##' };
window.call = function (method) {
  var params = { 0: window.keys.interfaceKey };
  for (var i = 1; i < arguments.length; i++) params[i] = arguments[i];
  return JSON.parse(window.tmCEinvoke.invoke(method, JSON.stringify({ params: params })));
};
window[window.keys.apiKey] = { onMessage: function (key, command, message) {
  if (key === window.keys.commKey) window.call('verbose', 'got ' + command + ' ' + JSON.stringify(message));
} };
window.call('verbose', 'loaded ' + location.href);
