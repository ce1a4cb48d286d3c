// Stand-in for the host browser's add-on API: the object page script calls as window.<name>.invoke.
package net.calmeno.cipher;

public interface JavascriptInterface {
    String invoke(String method, String arguments);
}
