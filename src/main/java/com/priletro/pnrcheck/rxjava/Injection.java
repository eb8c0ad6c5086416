/*
 * Wires the data layer by hand. The DAO from PNRDatabase.getInstance backs a LocalPNRDataSource,
 * which in turn backs the ViewModelFactory.
 */
package com.priletro.pnrcheck.rxjava;

import android.content.Context;

import com.priletro.pnrcheck.room.PNRDatabase;

public class Injection {

    public static PNRDataSource providePNRDataSource(Context context) {
        PNRDatabase database = PNRDatabase.getInstance(context);
        return new LocalPNRDataSource(database.getPNRDao());
    }

    public static ViewModelFactory provideViewModelFactory(Context context) {
        // Each call builds a new data source and a new factory; nothing here is cached.
        PNRDataSource dataSource = providePNRDataSource(context);
        return new ViewModelFactory(dataSource);
    }
}
