// Stand-in for the mobile ads library's full-screen content callback under its obfuscated name
// (the real library is an AAR whose ad service is not available here).
package d.d.b.a.a;

public abstract class k {

    /** The ad was dismissed. */
    public abstract void a();

    /** The ad failed to show. */
    public abstract void b(a_2 adError);

    /** The ad was shown. */
    public abstract void c();
}
