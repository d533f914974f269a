/*
 * Shows a loading screen whose image plays the arrows frame animation. The animation is started in
 * a Runnable posted to the image view, so it starts only once the view is attached. The drawable
 * is passed in through init, because the anonymous class has its own aniFrame field, which would
 * otherwise be null.
 */
package com.dallavel.app;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public class LoadFragment extends Fragment{
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		View layout = inflater.inflate(R.layout.load_fragment, container, false);
		
		final ImageView img = (ImageView)layout.findViewById(R.id.load_fragment_img);
		img.setBackgroundResource(R.drawable.arrows);
		AnimationDrawable aniFrame = (AnimationDrawable)img.getBackground();
		img.post(new Runnable(){
		    AnimationDrawable aniFrame;
		    @Override
		    public void run() {
		        aniFrame.start();
		    }

		    public Runnable init(AnimationDrawable ani){
		        this.aniFrame = ani;
		        return this;
		    }
		}.init(aniFrame));
		
		return layout;
	}

}
