// Stand-in for the Kawa runtime: where the values of running code go.
package gnu.lists;

public interface Consumer {
    void writeObject(Object value);
}
