/*
 * Runnable that creates the manager's background page, stores it in the manager and initializes it
 * with a logging callback.
 */
package net.calmeno.cipher;

class BackgroundInitializer implements Runnable {
    final PageManager manager;

    BackgroundInitializer(PageManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        this.manager.background = new BackgroundWebPage(this.manager);
        this.manager.background.initialize(null, 0,
                new BackgroundInitCallback(this));
    }
}
