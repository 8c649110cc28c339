package app.content.viewer;

import androidx.lifecycle.Observer;

import com.music.app.catalog.CatalogPage;

public final class ContentDataObserver<T>
  implements Observer<CatalogPage>
{
  /**
   * One shared instance, as the observer holds no state.
   */
  public static final ContentDataObserver INSTANCE = new ContentDataObserver();
  
  @Override
  public final void onChanged(CatalogPage eData)
  {
    // Null pages are ignored.
    if (eData != null)
    {
      String str = ContentViewerFragmentTag.TAG;
      Object[] arrayOfObject = new Object[1];
      arrayOfObject[0] = eData;
    }
  }
}
