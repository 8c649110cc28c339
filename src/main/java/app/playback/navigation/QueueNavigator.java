/*
 * Computes the target queue positions for next and previous moves from the current index, the
 * queue size and a mode that the playback state resolves from a boolean flag. Mode 0 stops at the
 * ends of the queue, mode 1 wraps around, and mode 2 stays on the current index. For a live
 * stream, the next-result path skips over following entries of the same kind, reading them from
 * the cursor holder.
 */
package app.playback.navigation;

import app.player.PlaybackState;
import app.queue.model.QueueTrackEntity;

public class QueueNavigator {
    public CursorHolder queue;

    public QueueNavigator(CursorHolder queue) {
        this.queue = queue;
    }

    /**
     * Example with size 5 in mode 0: index 2 gives target 3, or further for a live stream, with
     * success, while index 4 keeps 4 and reports the end without success. Mode 1 at index 4 gives
     * 0. Mode 2 keeps the index and succeeds, and any other mode keeps it and fails.
     */
    public NextResult nextResult(PlaybackState playbackState, int currentIndex, int size, boolean hasSkipped, boolean isLiveStream) {
        boolean reachedEnd = false;
        boolean success = true;
        int targetIndex = currentIndex;
        int effectiveMode = playbackState.resolveModeFor(hasSkipped);
        if (effectiveMode != 0) {
            if (effectiveMode == 1) {
                // mode 1 wraps around to the start of the queue
                if (currentIndex < size - 1) {
                    targetIndex = nextDistinctIndex(currentIndex, isLiveStream);
                } else {
                    targetIndex = 0;
                }
            } else if (effectiveMode != 2) {
                success = false;
            }
        } else if (currentIndex < size - 1) {
            targetIndex = nextDistinctIndex(currentIndex, isLiveStream);
        } else {
            reachedEnd = true;
            success = false;
        }
        return new NextRequest(targetIndex, success, reachedEnd);
    }

    /**
     * Without a live stream, or when the current entry is missing, this is simply currentIndex +
     * 1. Otherwise it scans forward for the first entry whose kind differs from the current one,
     * and falls back to currentIndex + 1 when the queue runs out first. Example: kinds A,A,A,B
     * from index 0 give 3, and kinds A,A,A give 1.
     */
    public final int nextDistinctIndex(int currentIndex, boolean currentIsLiveStream) {
        QueueTrackEntity localTrack = queue.getTrackAt(currentIndex);
        int nextIndex = currentIndex + 1;
        if (currentIsLiveStream && localTrack != null) {
            // skip the following entries that share the current entry's kind
            Integer kind = localTrack.kind;
            int candidateIndex = nextIndex;
            while (true) {
                QueueTrackEntity candidate = queue.getTrackAt(candidateIndex);
                if (candidate == null) {
                    return nextIndex;
                }
                if (!candidate.kind.equals(kind)) {
                    return candidateIndex;
                }
                candidateIndex++;
            }
        }
        return nextIndex;
    }

    /**
     * Moves forward by one in the same way as nextIndex, wrapping to 0 at the last index in mode
     * 1. At the last index in mode 0 it returns -1 rather than the current index. Any other mode
     * returns the current index.
     */
    public int previousIndex(PlaybackState playbackState, int currentIndex, int size, boolean userChoice) {
        int effectiveMode = playbackState.resolveModeFor(userChoice);
        if (effectiveMode != 0) {
            if (effectiveMode != 1) {
                return currentIndex;
            }
            if (currentIndex >= size - 1) {
                return 0;
            }
        } else if (currentIndex >= size - 1) {
            return -1;
        }
        return currentIndex + 1;
    }

    /**
     * With size 3, index 2 gives 2 in mode 0 and 0 in mode 1, so in mode 0 reaching the end looks
     * the same as staying put; modes other than 0 and 1 always stay.
     */
    public int nextIndex(PlaybackState playbackState, int currentIndex, int size, boolean userChoice) {
        int effectiveMode = playbackState.resolveModeFor(userChoice);
        if (effectiveMode != 0) {
            if (effectiveMode != 1) {
                return currentIndex;
            }
            if (currentIndex >= size - 1) {
                return 0;
            }
        } else if (currentIndex >= size - 1) {
            return currentIndex;
        }
        return currentIndex + 1;
    }

    /**
     * Mode 1 wraps from index 0 or below to size - 1, so 0 becomes 4 with size 5. Mode 0 stops at
     * 0 with hasPrevious false. Mode 2 stays on the index but reports hasPrevious true, and any
     * other mode stays with false.
     */
    public PreviousResult previousResult(PlaybackState playbackState, int currentIndex, int size, boolean userChoice) {
        int effectiveMode = playbackState.resolveModeFor(userChoice);
        boolean hasPrevious;
        int targetIndex;
        if (effectiveMode != 0) {
            if (effectiveMode == 1) {
                if (currentIndex <= 0) {
                    targetIndex = size - 1;
                } else {
                    targetIndex = currentIndex - 1;
                }
                hasPrevious = true;
            } else {
                targetIndex = currentIndex;
                hasPrevious = effectiveMode == 2;
            }
        } else if (currentIndex <= 0) {
            targetIndex = currentIndex;
            hasPrevious = false;
        } else {
            targetIndex = currentIndex - 1;
            hasPrevious = true;
        }
        return new PreviousRequest(targetIndex, hasPrevious);
    }

    public static abstract class NextResult {
    }

    public static abstract class PreviousResult {
    }
}
