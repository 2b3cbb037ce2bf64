/*
 * Runs after EventSendHandler dispatches an event. It clears the manager's pending state, then
 * runs the owner's follow-up task if there is one. Any Exception that task throws is reported
 * through Logger.reportError and does not propagate. The report text comes from decryptString,
 * which rebuilds chars from the static decodeTable using a four-int segment descriptor.
 */
package com.ironsource.adqualitysdk.sdk.expression;

/**
 * Runs the follow-up task once an event has been dispatched and reports its failures.
 */

final class SendCallbackTask extends BaseTask {

    private static int decodeCounter = 1;
    private static int decodeState = 0;
    private static char[] decodeTable = {};

    /**
     * seg gives the offset into decodeTable, the length, a value subtracted from every char, and a
     * left-rotation count. The method copies length chars from the offset. If a byte mask exists,
     * each char is doubled, plus one where its mask byte is 1, minus the previous output char. It
     * then rotates, reverses when rot is true, and subtracts seg[2]. The shared index lives in
     * DecodeState2, so the work runs under DecodeState2.lock.
     */
    private static String decryptString(String str, boolean rot, int[] seg) {
        byte[] mask;
        String e = "";
        try {
            if (str != null) {
                mask = str.getBytes(e);
            } else {
                mask = (byte[]) (Object) str;
            }
            synchronized (DecodeState2.lock) {
                int offset = seg[0];
                int gen = seg[1];
                int rotation = seg[2];
                int skip = seg[3];
                char[] destination = decodeTable;
                char[] intermediate = new char[gen];
                System.arraycopy(destination, offset, intermediate, 0, gen);
                if (mask != null) {
                    destination = new char[gen];
                    char previous = 0;
                    for (DecodeState2.index = 0; DecodeState2.index < gen; DecodeState2.index++) {
                        // With previous at 0, an input of 65 and mask byte 0 gives 130. A next
                        // input of 66 with mask byte 1 gives 133 - 130 = 3.
                        destination[DecodeState2.index] = (char) (char) (mask[DecodeState2.index] != 1 ?
                                (intermediate[DecodeState2.index] << 1) - previous :
                                (intermediate[DecodeState2.index] << 1) + 1 - previous
                        );
                        previous = destination[DecodeState2.index];
                    }
                    intermediate = destination;
                }
                // Rotates left by skip. For example, length 5 and skip 2 turn abcde into cdeab:
                // the first two chars move to the end, and the remaining three move to the front.
                if (skip > 0) {
                    destination = new char[gen];
                    System.arraycopy(intermediate, 0, destination, 0, gen);
                    System.arraycopy(destination, 0, intermediate, gen - skip, skip);
                    System.arraycopy(destination, skip, intermediate, 0, gen - skip);
                }
                if (rot) {
                    destination = new char[gen];
                    for (DecodeState2.index = 0; DecodeState2.index < gen; DecodeState2.index++) {
                        destination[DecodeState2.index] = (char) intermediate[gen - DecodeState2.index - 1];
                    }
                    intermediate = destination;
                }
                if (rotation > 0) {
                    for (DecodeState2.index = 0; DecodeState2.index < gen; DecodeState2.index++) {
                        intermediate[DecodeState2.index] = (char) (intermediate[DecodeState2.index] - seg[2]);
                    }
                }
                return new String(intermediate);
            }
        } catch (final Throwable e2) {
            // Any throwable, including a checked one, leaves unchanged and unwrapped.
            throw rethrow(e2);
        }
    }

    /**
     * Provides both the manager whose pending state is cleared and the follow-up task.
     */
    private EventSendHandler owner;

    @Override
    public final void execute() {
        // Clearing comes before the task runs, so the pending state is cleared whether or not the
        // task throws.
        EventManager.clearPending(this.owner.manager);
        final BaseTask task = this.owner.task;
        boolean empty = (task == null);
        if (empty != true) {
            decodeCounter = (decodeState + 25) % 128;
            try {
                if (decodeCounter % 2 != 0) {
                    task.execute();
                    return;
                }
                task.execute();
                throw null;
            } catch (Exception e) {
                Logger.reportError(decryptString("", true, new int[]{

                }).intern(), decryptString("", false, new int[]{

                }).intern(), e, false, false, true);
            }
        }
        decodeState = (decodeCounter + 39) % 128;
        if (decodeState % 2 != 0) {
            throw null;
        }
    }

    public SendCallbackTask(final EventSendHandler owner) {
        super();
        this.owner = owner;
    }

    // Rethrows any throwable unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // At the call site T is inferred as RuntimeException, so this unchecked cast lets a
        // checked exception escape without a throws clause. The return type lets callers write
        // throw rethrow(e).
        throw (T) thrown;
    }

}
