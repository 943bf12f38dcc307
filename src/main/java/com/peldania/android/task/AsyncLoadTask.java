package com.peldania.android.task;

import android.content.Context;
import android.os.AsyncTask;

import com.peldania.android.loader.Loader;
import com.peldania.android.loader.LoadListener;
import com.peldania.android.model.AdPreferences;

/**
 * Base for tasks that fetch and handle data off the main thread, then update the loader's state on
 * the main thread.
 */
public abstract class AsyncLoadTask  extends AsyncTask{

	protected final Context context;
	protected final Loader loader;
	protected final AdPreferences preferences;
	final protected LoadListener listener;
	protected String errorMessage = null;
	
	public AsyncLoadTask(Context context, Loader loader,AdPreferences preferences, LoadListener listener) {
		this.context = context;
		this.loader = loader;
		this.preferences = preferences;
		this.listener = listener;
		
		
	}
	
   
   
   /**
    * loadData and handleResponse both run on the background thread; only the Boolean result
    * reaches the main thread.
    */
   protected Boolean runTask(Void... arg0) {
		Object response = loadData();
		return handleResponse(response);
	}
    
    
    /**
     * This method should execute the task, and return the parsed response (JSON)
     */
	protected abstract Object loadData();

	
	
	   /**
     * This method should verify and handle the response
     * It is called after loadData
     * @param response
     * @return <b>true</b> if the response is valid
     */
    protected abstract boolean handleResponse(Object response);
    
    /**
     * Method called when the task finished with return value based on success/failure
     * When true - you may want to call listener success delegate
     * When false - you may want to call listener failure delegate
     * @param success if the task was executed with no errors
     */
	protected void deliverResult(Boolean success) {
		// The loader becomes READY on success and UN_INITIALIZED on failure, so a failed loader
		// ends up back in its starting state.
		super.onPostExecute(success);
		loader.setState(
				  success ? Loader.State.READY :
				  Loader.State.UN_INITIALIZED);
        // Only failure is reported here; subclasses call onLoaded themselves inside
        // handleResponse.
        if (!success) {
        	loader.setErrorMessage(errorMessage);
            if (listener != null) {
                listener.onFailed(loader);
            }
        }
		
	}
   
	@Override
	protected Object doInBackground(Object... params) {
	
		return runTask();
	}
	
	@Override
	protected void onPostExecute(Object result) {
		deliverResult((Boolean) result);
	}
	
	
	

}
