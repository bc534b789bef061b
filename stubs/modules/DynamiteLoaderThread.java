// Stand-in for Play services' obfuscated "GmsDynamite" loader thread.
package modules;

public class DynamiteLoaderThread extends Thread {
    public DynamiteLoaderThread(ThreadGroup group, String name) {
        super(group, name);
    }
}
