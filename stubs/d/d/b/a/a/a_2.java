// Stand-in for the mobile ads library's AdError under its obfuscated name (the real library is an
// AAR whose ad service is not available here). Callers only receive it.
package d.d.b.a.a;

public class a_2 {
}
