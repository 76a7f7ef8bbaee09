// Stand-in for the mobile ads library's banner AdListener under its obfuscated name (the real
// library is an AAR whose ad service is not available here). The stand-in banner never calls it.
package d.d.b.a.a.q;

public abstract class a_2 {

    public abstract void a();
}
