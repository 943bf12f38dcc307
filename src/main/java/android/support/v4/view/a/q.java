/*
 * Three overloads of a, each taking an object plus an int, text or flag.
 */
package android.support.v4.view.a;

interface q
{
    public abstract void a(Object obj, int i);

    public abstract void a(Object obj, CharSequence charsequence);

    public abstract void a(Object obj, boolean flag);
}
