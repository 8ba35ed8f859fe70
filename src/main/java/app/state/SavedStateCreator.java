/*
 * Restores saved view state from a Parcel through a single creator that dispatches on kind. Kind 0
 * yields ViewPager state, kind 1 the shared empty AbsSavedState, and any other value DrawerLayout
 * state. The class-loader overload passes its loader through, the plain overload passes null, and
 * newArray follows the same mapping for its array types.
 */
package app.state;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.customview.view.AbsSavedState;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

public final class SavedStateCreator implements Parcelable.ClassLoaderCreator {
    public final int kind;

    public SavedStateCreator(int kind) {
        this.kind = kind;
    }

    @Override // android.os.Parcelable.ClassLoaderCreator
    public final Object createFromParcel(Parcel parcel, ClassLoader classLoader) {
        switch (this.kind) {
            case 0:
                return new ViewPager.SavedState(parcel, classLoader);
            case 1:
                // The empty state carries no super state, so a non-null parcelable in that slot
                // throws instead of being dropped.
                Parcelable parcelable = parcel.readParcelable(classLoader);
                if (parcelable != null) {
                    throw new IllegalStateException("superState must be null");
                }
                // Returns the shared AbsSavedState.b instance instead of building a new object.
                Object obj = AbsSavedState.b;
                return obj;
            default:
                return new DrawerLayout.SavedState(parcel, classLoader);
        }
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        switch (this.kind) {
            case 0:
                return new ViewPager.SavedState[size];
            case 1:
                return new AbsSavedState[size];
            default:
                return new DrawerLayout.SavedState[size];
        }
    }

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int kind = this.kind;
        switch (kind) {
            case 0:
                // With a null loader, nested classes are resolved by the parcel's default lookup.
                return new ViewPager.SavedState(parcel, null);
            case 1:
                Parcelable parcelable = parcel.readParcelable(null);
                if (parcelable != null) {
                    throw new IllegalStateException("superState must be null");
                }
                AbsSavedState absSavedState = AbsSavedState.b;
                return absSavedState;
            default:
                return new DrawerLayout.SavedState(parcel, null);
        }
    }
}
