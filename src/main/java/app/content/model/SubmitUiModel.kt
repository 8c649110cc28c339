/*
 * Holds one immutable UI state for a submit request: a LOADING, SUCCESS or ERROR state plus
 * optional data and error. The companion factories build each state, and merge combines an earlier
 * model with a newer one so that data already shown survives later loading and error states. The
 * mapper and combiner accessors return shared function instances cast to the caller's type, for
 * use in RxJava chains.
 */
package app.content.model

import app.net.contract.RequestContract
import app.util.checkArgumentNotNull
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function

class SubmitUiModel<T> constructor(
  private val mState: State,
  private val mData: T?,
  private val mError: RequestContract?
) {
  val state: State
      get() {
        return mState
      }

  /**
   * Check hasData() before reading this. With null mData, the !! below throws.
   */
  val data: T
      get() {

        checkArgumentNotNull(mData, "data is null")

        return mData!!
      }

  /**
   * Check hasError() before reading this. The getter fails when no error was set.
   */
  val error: RequestContract
      get() {

        checkArgumentNotNull(mError, "error is null")

        return mError!!
      }

  fun hasError(): Boolean {
    return mError != null
  }

  fun hasData(): Boolean {
    return mData != null
  }

  fun isLoading(): Boolean {
    return mState == State.LOADING
  }

  /**
   * State is compared by identity, which is sound for enum constants, and data is compared with
   * equals. Errors are compared only by class, so two different errors of the same class count as
   * equal.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other == null || other.javaClass != this.javaClass) {
      return false
    }
    val that = other as SubmitUiModel<*>
    return if (mState !== that.mState) {
      false
    } else !(if (mData != null) mData != that.mData else that.mData != null) && if (mError != null) {
      if (that.mError == null || that.mError.javaClass != mError.javaClass) {
        false
      } else true
    } else !(that.mError != null)

  }

  override fun hashCode(): Int {
    var result: Int = mState.hashCode()
    result = 31 * result + if (mData != null) mData.hashCode() else 0
    result = 31 * result + if (mError != null) mError.hashCode() else 0
    return result
  }

  override fun toString(): String {
    return "SubmitUiModel{mState=$mState, mData=$mData, mError=$mError}"
  }

  companion object {
    /**
     * Each factory fixes which field is set: success sets only data, error sets only error, and
     * loading sets neither.
     */
    @JvmStatic
    fun <T> success(data: T): SubmitUiModel<T> {

      return SubmitUiModel(
        State.SUCCESS,
        data,
        null
      )
    }

    @JvmStatic
    fun <T> error(error: RequestContract): SubmitUiModel<T> {

      return SubmitUiModel<T>(
        State.ERROR,
        null,
        error
      )
    }

    @JvmStatic
    fun <T> loading(): SubmitUiModel<T> {

      return SubmitUiModel<T>(
        State.LOADING,
        null,
        null
      )
    }

    @JvmStatic
    fun <T> mapError(): Function<Throwable, SubmitUiModel<T>> {
      // Returns one shared instance under an unchecked cast. This works because generic types are
      // erased at runtime.
      return ErrorToStateMapper.instance as Function<Throwable, SubmitUiModel<T>>
    }

    @JvmStatic
    fun <T> mapSuccess(): Function<T, SubmitUiModel<T>> {
      return StateWrapper.instance as Function<T, SubmitUiModel<T>>
    }

    // Keeps the previous data while a new state arrives
    @JvmStatic
    fun <T> merge(
      oldState: SubmitUiModel<T>,
      newState: SubmitUiModel<T>
    ): SubmitUiModel<T> {
      // An ERROR followed by LOADING keeps the old error, so a retry still shows it. For example,
      // ERROR(e) then LOADING gives LOADING with the old data and e.
      if (oldState.hasError() && newState.mState == State.LOADING) {
        return SubmitUiModel(
          State.LOADING,
          oldState.mData,
          oldState.error
        )
      }
      // A new error replaces any old one, and the state becomes ERROR with the old data.
      if (newState.hasError()) {
        return SubmitUiModel(
          State.ERROR,
          oldState.mData,
          newState.error
        )
      }
      // A new model without data inherits the old data and drops the error; for example,
      // SUCCESS(d) then LOADING gives LOADING(d). A model carrying data is returned unchanged.
      return if (!newState.hasData()) {
        SubmitUiModel<T>(
          newState.mState,
          oldState.mData,
          null
        )
      } else newState
    }

    @JvmStatic
    fun <T> mergeTransformer(): BiFunction<SubmitUiModel<T>, SubmitUiModel<T>, SubmitUiModel<T>> {
      return StateCombiner.instance as BiFunction<SubmitUiModel<T>, SubmitUiModel<T>, SubmitUiModel<T>>
    }
  }

  enum class State {
    LOADING,
    SUCCESS,
    ERROR
  }
}
