// Stand-in for the DebugLog interface of an outside logging library that no registry serves:
// only the four methods that UtControllerDebugLog implements.
package us.ca.la.anm.util.io;

public interface DebugLog {
    void logNote(Object o);

    void logError(Object o);

    void logError(Object o, Throwable t);

    void flush();
}
