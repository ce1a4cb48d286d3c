/*
 * Per-page record held by PageManager: the page handler plus its load status ("loading",
 * "interactive", "complete"), its badge text and its icon name. PageManager reads the status and
 * badge; the icon has a setter but no getter in this class.
 */
package net.calmeno.cipher;

public class PageEntry {
    private String icon = null;
    private String badge = null;
    private String status = null;
    private WebHandler page = null;
    final PageManager owner;

    public PageEntry(PageManager manager, WebHandler handler) {
        this.owner = manager;
        this.page = handler;
    }

    public String getStatus() {
        return this.status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getBadge() {
        return this.badge;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public WebHandler getPage() {
        return this.page;
    }

    public void setBadge(String badge) {
        this.badge = badge;
    }
}
