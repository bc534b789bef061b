// Stand-in for Play services' obfuscated "GmsDynamite" loader thread.
package M5;

public class b_2 extends Thread {
    public b_2(ThreadGroup group, String name) {
        super(group, name);
    }
}
