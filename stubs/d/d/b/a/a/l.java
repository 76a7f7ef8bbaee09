// Stand-in for the mobile ads library's LoadAdError under its obfuscated name (the real library is
// an AAR whose ad service is not available here). Every load fails with one of these.
package d.d.b.a.a;

public class l extends a_2 {

    /**
     * Why the load failed; the load callbacks log it.
     */
    public String b;

    public l(String message) {
        this.b = message;
    }
}
