/*
 * ViewModelProvider factory that builds PNRViewModel with the PNRDataSource supplied at
 * construction, so the view model gets its dependency without needing a no-argument constructor.
 */
package com.priletro.pnrcheck.rxjava;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public class ViewModelFactory implements ViewModelProvider.Factory {

    private final PNRDataSource mDataSource;

    public ViewModelFactory(PNRDataSource dataSource) {
        mDataSource = dataSource;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // isAssignableFrom also accepts a request for ViewModel itself. Any unrelated class falls
        // through to the IllegalArgumentException.
        if (modelClass.isAssignableFrom(PNRViewModel.class)) {
            //noinspection unchecked
            return (T) new PNRViewModel(mDataSource);
        }
        throw new IllegalArgumentException("Unknown ViewModel class");
    }
}
