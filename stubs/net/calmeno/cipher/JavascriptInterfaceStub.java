// Stand-in for the host browser's add-on API: the base of a bridge object handed to a remote view.
package net.calmeno.cipher;

public abstract class JavascriptInterfaceStub implements JavascriptInterface {
}
