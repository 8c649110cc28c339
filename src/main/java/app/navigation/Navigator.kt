package app.navigation

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.catalog.CatalogFragment
import app.usercollection.UserCollectionFragment
import com.garlemex.deezer360.R

class Navigator {

    interface OnBackStackChangedListener {
        fun onBackStackChanged()
    }

    var fragmentManager: FragmentManager? = null

    var backStackListener: OnBackStackChangedListener? = null
    /**
     * Pop the current [Fragment] or finish the [Activity]
     * if there is no [Fragment] in the [FragmentManager] anymore
     *
     * @param baseActivity the current activity
     */
    fun finishOrPop(baseActivity: Activity) {
        // A single entry is the sole visible screen, so the activity finishes. A null manager
        // counts as zero.
        if ((fragmentManager?.backStackEntryCount ?: 0) <= 1) {
            baseActivity.finish()
        } else {
            fragmentManager?.popBackStackImmediate()
        }
    }

    /**
     * Replace the current container [Fragment] by another one and clear the [FragmentManager]
     * back stack.
     *
     * @param fragment the [Fragment] to add to clean [FragmentManager] stack
     */
    fun clearAndReplace(fragment: Fragment) {
        val backStackEntryCount = fragmentManager?.backStackEntryCount ?: 0
        // popBackStack is asynchronous, so the count and indices read here stay valid during the
        // loop.
        for (i in 0 until backStackEntryCount) {
            val backStackEntry = fragmentManager?.getBackStackEntryAt(i)
            if (backStackEntry != null) {
                val stackId = backStackEntry.id
                fragmentManager?.popBackStack(stackId, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            }
        }
        // This adds one back stack entry, which finishOrPop treats as the last screen.
        replaceFragment(fragment)
    }

    fun replaceFragment(fragment: Fragment) {
        // Does nothing while fragmentManager is null.
        fragmentManager?.beginTransaction()?.let { transaction ->
            transaction.replace(R.id.fragmentContainer, fragment)
            transaction.addToBackStack(fragment.toString())
            transaction.commit()
        }
    }


    fun showStartFragment() {
        val fragment = UserCollectionFragment()
        clearAndReplace(fragment)
    }

    fun showSecondaryFragment() {
        val fragment = CatalogFragment()
        clearAndReplace(fragment)
    }


}
