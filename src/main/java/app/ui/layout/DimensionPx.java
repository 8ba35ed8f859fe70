/*
 * Pixel dimension that holds one positive integer. Construction rejects zero or negative values,
 * and equality, hash and text all derive from that px value.
 */
package app.ui.layout;

public final class DimensionPx extends b3.h {
   public final int px;

   public DimensionPx(int px) {
      super(0);
      this.px = px;
      // The check runs after the field is set, but a failing call never hands out the object; for
      // example, new DimensionPx(0) throws.
      if (px <= 0) {
         throw new IllegalArgumentException("px must be > 0.");
      }
   }

   @Override
   public final boolean equals(Object object) {
      boolean equal = true;
      if (this == object) {
         return true;
      } else {
         if (object instanceof DimensionPx) {
            equal = ((DimensionPx) object).px == this.px;
         } else {
            equal = false;
         }

         return equal;
      }
   }

   @Override
   public final int hashCode() {
      return this.px;
   }

   @Override
   public final String toString() {
      return String.valueOf(px);
   }
}
