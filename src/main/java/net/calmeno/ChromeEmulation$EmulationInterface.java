package net.calmeno;

import net.calmeno.cipher.JavascriptInterface;
import net.calmeno.cipher.JavascriptInterfaceStub;

public class ChromeEmulation$EmulationInterface {

    final ChromeEmulation emulation;
    private JavascriptInterface stub;
    ChromeEmulation$JsInterface jsInterface = null;
    public ChromeEmulation$EmulationInterface(ChromeEmulation emu) {
        emulation = emu;
        stub = null;
        jsInterface = new ChromeEmulation$JsInterface(emulation);
        stub = new JavascriptInterfaceStub() {

            @Override
            public String invoke(String name, String args) {
                return jsInterface.invoke(name, args);
            }

        };
    }

    public ChromeEmulation$JsInterface getJsInterface() {
        return jsInterface;
    }

    public JavascriptInterface getStub() {
        return stub;
    }

}
