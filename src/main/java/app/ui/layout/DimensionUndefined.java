/*
 * Dimension with no pixel value that prints as "Dimension.Undefined" and offers a shared instance.
 */
package app.ui.layout;

public final class DimensionUndefined extends b3.h {
   public static final DimensionUndefined instance = new DimensionUndefined();

   @Override
   public final String toString() {
      return "Dimension.Undefined";
   }

   public DimensionUndefined() {
      super(0);
   }
}
