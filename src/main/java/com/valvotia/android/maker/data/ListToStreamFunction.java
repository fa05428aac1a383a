/*
 * Stateless RxJava singleton that turns a list of accounts into the internal Stream type through
 * Streams.of, so stream steps such as map, filter or findFirst can run on it.
 */
package com.valvotia.android.maker.data;

import com.valvotia.android.maker.data.account.model.Account;
import com.valvotia.internal.common.util.stream.Stream;
import com.valvotia.internal.common.util.stream.Streams;

import java.util.List;

import rx.functions.Func1;

final class ListToStreamFunction implements Func1<List<Account>, Stream<Account>> {

    private static final ListToStreamFunction INSTANCE = new ListToStreamFunction();

    private ListToStreamFunction() {
    }

    public static Func1<List<Account>, Stream<Account>> getInstance() {
        return INSTANCE;
    }

    @Override
    public Stream<Account> call(List<Account> list) {
        return Streams.of(list);
    }

}
