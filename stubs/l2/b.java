// Stand-in for the Bixby 2 SDK (its app state handler): holds the callback (a) that answers app state requests.
package l2;

public class b {
    public a_2 a;
}
