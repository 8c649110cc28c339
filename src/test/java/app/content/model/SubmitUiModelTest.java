/*
 * Feeds a chain of screen states through SubmitUiModel.merge: loaded, reloading, failed, retrying,
 * then fresh. After each step it checks which of the state, the data and the error the merged
 * model carries.
 */
package app.content.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

/** Screen states folded one into the next: loaded data survives a reload and a failure. */
public class SubmitUiModelTest {

    @Test
    public void loadingAndErrorKeepThePreviousDataAndAnErrorStaysWhileReloading() {
        SubmitUiModel<String> loaded = SubmitUiModel.success("page");
        ErrorState failure = ErrorState.fromThrowable(new RuntimeException("offline"));

        // The earlier model is the first argument and the new state the second. A bare loading
        // state holds no data, so the "page" asserted below can only come from the earlier
        // success.
        SubmitUiModel<String> reloading = SubmitUiModel.merge(loaded, SubmitUiModel.<String>loading());
        SubmitUiModel<String> failed = SubmitUiModel.merge(reloading, SubmitUiModel.<String>error(failure));
        SubmitUiModel<String> retrying = SubmitUiModel.merge(failed, SubmitUiModel.<String>loading());

        assertEquals(SubmitUiModel.State.LOADING, reloading.getState());
        assertEquals("page", reloading.getData());
        assertEquals(SubmitUiModel.State.ERROR, failed.getState());
        assertEquals("page", failed.getData());
        assertEquals(SubmitUiModel.State.LOADING, retrying.getState());
        // The retry keeps the same error object, checked by identity and not just equality; the
        // final merge shows a new success's data replacing the kept page.
        assertSame(failure, retrying.getError());
        assertEquals("fresh", SubmitUiModel.merge(retrying, SubmitUiModel.success("fresh")).getData());
    }
}
