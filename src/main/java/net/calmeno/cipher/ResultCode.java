package net.calmeno.cipher;

/**
 * Integer status. 0 is ok and -1 to -4 are the special states; any other value comes from of or
 * fromInt.
 */
public class ResultCode {
   final int code;
   private ResultCode(int code) {
      this.code = code;
   }

   /**
    * Same as fromInt. A null Integer throws on unboxing.
    */
   public static ResultCode of(Integer code) {
      return new ResultCode(code);
   }

   public static ResultCode pending() {
      return new ResultCode(-1);
   }

   public static ResultCode fromInt(Integer code) {
      return new ResultCode(code);
   }

   public static ResultCode blocked() {
      return new ResultCode(-2);
   }

   public static ResultCode failed() {
      return new ResultCode(-3);
   }

   public static ResultCode disabled() {
      return new ResultCode(-4);
   }

   public static ResultCode ok() {
      return new ResultCode(0);
   }

   public int getCode() {
      return code;
   }

   @Override
   public boolean equals(Object o) {
      boolean res = false;
      // Two codes are equal only when they are the same class with the same code.
      if (o != null && this.getClass() == o.getClass()) {
         ResultCode rc = (ResultCode) o;
         res = code == rc.code;
      }
      return res;
   }

   @Override
   public int hashCode() {
      return code;
   }

   public boolean isPending() {
      return code == -1;
   }

   public boolean isFailed() {
      return code == -3;
   }

   public boolean isBlocked() {
      return code == -2;
   }

   public boolean isDisabled() {
      return code == -4;
   }

   public boolean isSpecial() {
      return isPending() || isFailed() || isBlocked() || isDisabled();
   }

   @Override
   public String toString() {
      return String.valueOf(code);
   }
}
