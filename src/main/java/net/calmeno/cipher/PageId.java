package net.calmeno.cipher;

import net.calmeno.ChromeEmulation;

/**
 * Id of a page: a tab's index, or one of the special ids of the background, action, options and
 * other extension pages; none() is 0, and any other value comes from of.
 */
public class PageId {
   final int code;
   private PageId(int code) {
      this.code = code;
   }

   /**
    * A null Integer throws on unboxing.
    */
   public static PageId of(Integer code) {
      return new PageId(code);
   }

   public static PageId background() {
      return new PageId(ChromeEmulation.BACKGROUND_ID);
   }

   public static PageId action() {
      return new PageId(ChromeEmulation.ACTIONS_ID);
   }

   public static PageId options() {
      return new PageId(ChromeEmulation.OPTIONS_ID);
   }

   public static PageId internal() {
      return new PageId(ChromeEmulation.INTERN_PAGE_ID);
   }

   public static PageId none() {
      return new PageId(0);
   }

   public int getCode() {
      return code;
   }

   @Override
   public boolean equals(Object o) {
      boolean res = false;
      // Two ids are equal only when they are the same class with the same code.
      if (o != null && this.getClass() == o.getClass()) {
         PageId id = (PageId) o;
         res = code == id.code;
      }
      return res;
   }

   @Override
   public int hashCode() {
      return code;
   }

   public boolean isBackground() {
      return code == ChromeEmulation.BACKGROUND_ID;
   }

   public boolean isOptions() {
      return code == ChromeEmulation.OPTIONS_ID;
   }

   public boolean isAction() {
      return code == ChromeEmulation.ACTIONS_ID;
   }

   public boolean isInternal() {
      return code == ChromeEmulation.INTERN_PAGE_ID;
   }

   public boolean isSpecial() {
      return isBackground() || isOptions() || isAction() || isInternal();
   }

   @Override
   public String toString() {
      return String.valueOf(code);
   }
}
