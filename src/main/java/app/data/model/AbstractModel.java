package app.data.model;

import android.util.SparseArray;

import media.model.MediaEntry;

public abstract class AbstractModel implements MediaEntry {

   /**
    * Only instances that are also a LiveStreamingEntity can call this; for any other subclass the
    * cast throws.
    */
   @Override
   public String getTitle2() {
      return ((LiveStreamingEntity) this).md5Image;
   }

   /**
    * The same fixed rank is returned for every instance.
    */
   @Override
   public int getRank() {
      return 5;
   }

   /**
    * Builder for AbstractModel.
    */
   public static class Builder extends LiveStreamingEntity.LiveStreamingBuilder {

      /**
       * The capacity of 5 only sizes the initial array, which grows as more labels are added.
       */
      public final SparseArray<String> labels = new SparseArray<>(5);

      /**
       * Stores a label under the given rank.
       * @param rank
       *    the key of the label
       * @param label
       *    the label to store
       */
      public void put(int rank, String label) {
         // Putting a rank that already exists replaces its label.
         labels.put(rank, label);
      }

      /**
       * {@inheritDoc}
       */
      @Override
      public BaseLiveStreamingEntity build() {
         BaseLiveStreamingEntity item = super.build();
         SparseArray<String> labels = this.labels;
         return item;
      }
   }

}
