// Stand-in for the host browser's add-on API: a view the browser created.
package net.calmeno.cipher;

public class RemoteView {
}
