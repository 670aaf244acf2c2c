// Stand-in for the SenseTime effects SDK's beauty option (obfuscated name b): a group of beauty
// items, shown by its name a.
package sensetime.senseme.com.effects.e;

public class b_2 {

    /** The option's name. */
    public String a;

    public b_2(String name) {
        this.a = name;
    }
}
