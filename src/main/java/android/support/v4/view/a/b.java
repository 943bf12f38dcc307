package android.support.v4.view.a;

/**
 * Base of r; it declares no members.
 */
class b
{
}
