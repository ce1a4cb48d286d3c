package net.calmeno.cipher;

/**
 * One step of a cipher round that updates the CipherState it was built with.
 */
interface Transform {
    void transform(byte[] input, byte[] output);
}
