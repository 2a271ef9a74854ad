package handler;

import common.WorkDelegate;

/** The clock handed to a DelayedWorkTracker. */
public interface ReplaceHandler extends WorkDelegate {
}
