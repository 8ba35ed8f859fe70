/*
 * Holds its own copy of a byte array and compares, hashes and prints it by content. toString
 * renders the bytes in hex using Tink's Hex, inside "Bytes(...)".
 */
package app.data;

import com.google.crypto.tink.subtle.Hex;

import java.util.Arrays;

public final class ByteString {
   public final byte[] data;

   public ByteString(byte[] bytes, int offset) {
      this.data = new byte[offset];
      // Copies the first offset bytes, so later writes to the caller's array don't show here. A
      // larger offset than the array throws IndexOutOfBoundsException, and a negative one throws
      // NegativeArraySizeException.
      System.arraycopy(bytes, 0, this.data, 0, offset);
   }

   public static ByteString of(byte[] bytes) {
      if (bytes != null) {
         int offset = bytes.length;
         return new ByteString(bytes, offset);
      } else {
         throw new NullPointerException("data must be non-null");
      }
   }

   @Override
   public final boolean equals(Object other) {
      if (!(other instanceof ByteString)) {
         return false;
      } else {
         other = ((ByteString)other).data;
         return Arrays.equals((byte[])other, this.data);
      }
   }

   @Override
   public final int hashCode() {
      // Content-based, matching equals, so equal byte contents always give equal hashes.
      return Arrays.hashCode(this.data);
   }

   @Override
   public final String toString() {
      return "Bytes(" + Hex.encode(this.data) + ")";
   }
}
