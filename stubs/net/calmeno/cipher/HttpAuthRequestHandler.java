// Stand-in for the host browser's add-on API: answers an HTTP authentication request.
package net.calmeno.cipher;

public interface HttpAuthRequestHandler {
}
