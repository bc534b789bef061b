// Stand-in for the obfuscated owner object that a ViewTree*Owner.set helper stores as a view tag.
package viewtree;

public interface TagValue {
}
