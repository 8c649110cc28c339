/*
 * Receives CatalogData updates from a LiveData through one shared, stateless observer instance;
 * null values are skipped before anything is read.
 */
package app.content.viewer;

import androidx.lifecycle.Observer;

import app.catalog.CatalogData;

public final class ContentDataObserver<T>
  implements Observer<CatalogData>
{
  public static final ContentDataObserver INSTANCE = new ContentDataObserver();
  
  @Override
  public final void onChanged(CatalogData eData)
  {
    if (eData != null)
    {
      String str = ContentViewerFragmentTag.TAG;
      Object[] arrayOfObject = new Object[1];
      arrayOfObject[0] = eData;
    }
  }
}
