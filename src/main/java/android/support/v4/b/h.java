/*
 * Contract for reading an object from a Parcel using a class loader, plus an int-taking array
 * method.
 */
package android.support.v4.b;

import android.os.Parcel;

public interface h
{
    public abstract Object a(Parcel parcel, ClassLoader classloader);

    public abstract Object[] a(int i);
}
