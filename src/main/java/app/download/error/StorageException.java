/*
 * Signals a storage problem as an IOException whose message is derived from a state string rather
 * than passed to the superclass.
 */
package app.download.error;

import java.io.IOException;

public class StorageException extends IOException {

    public final String reason;

    public StorageException(String cacheLocation, String reason){
		
        this.reason =  reason;
    }

    @Override
    public String getMessage(){
		
        String message;
        
		// The reason values match Android's external-storage state names; any unlisted or null
		// reason, including plain mounted, yields the unknown-state message.
		if ("bad_removal".equals(reason) || "removed".equals(reason)){
            message = "Storage is not present.";
        
		} else if ("checking".equals(reason)){
            message = "Storage is not available yet.";
        
		} else if ("mounted_ro".equals(reason)){
            message = "Storage is set as read only.";

		}else if ("nofs".equals(reason) ||
                "unmountable".equals(reason) || "unmounted".equals(reason)){
            message = "Storage is present but can't be accessed.";
        
		} else if ("shared".equals(reason)){
            message = "Storage is shared through USB.";
        }else {
            
			message = "Storage is in an unknown state.";
        }
        return message;
    }

}
