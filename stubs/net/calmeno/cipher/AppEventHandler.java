// Stand-in for the ad SDK: the app-event listener of an ad slot and its controller.
package net.calmeno.cipher;

class AppEventHandler {
    interface ResultListener {
        void onResultOk();
    }

    interface Controller {
        void handleConfigurationChange();

        ResultListener getResultListener();
    }

    Controller controller;
}
