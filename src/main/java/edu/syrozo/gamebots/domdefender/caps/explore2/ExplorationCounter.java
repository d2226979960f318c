package edu.syrozo.gamebots.domdefender.caps.explore2;

/**
 * Counts the nav points explored, or the seconds a DOM point has been defended.
 */
public class ExplorationCounter {

    private int count;

    public ExplorationCounter() {
        this(0);
    }

    public ExplorationCounter(int initial) {
        count = initial;
    }

    public int get() {
        return count;
    }

    public void increment() {
        count++;
    }

    public void reset() {
        count = 0;
    }
}
