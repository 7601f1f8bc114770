/*
 * Binds one company selector row. On each bind it first runs the base binding, then loads the
 * company preset map once, and sets up a lookup loop. A resolved value's uid goes into the view
 * model's request relay, the company is fetched on the io scheduler, and the resulting pair is
 * sent back to update the value text on the main thread. Every subscription is added to the
 * holder's valueViewDisposable.
 */
package com.ixlebex.android.fieldreports.pgfV2.selectorValueViewModels

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers

abstract class CompanySelectorValueModel(companySelectorValueViewModel: CompanySelectorValueViewModel) :
        SelectorValueModel(companySelectorValueViewModel)
{
        var companySelectorValueViewModel: CompanySelectorValueViewModel

        init
        {
            this.companySelectorValueViewModel = companySelectorValueViewModel
        }


        override fun bind(holder: Holder)
        {
            super.bind(holder)

            holder.displayTextFromRepository = true

            val viewModel = companySelectorValueViewModel

            viewModel.getCompanyMapFlowable()
                .observeOn(AndroidSchedulers.mainThread())
                .take(1)
                .subscribe { companyMap ->
                    holder.presetMap = companyMap
                }
                .addTo(holder.valueViewDisposable)


            // onCompanyModelRetrieved is a BehaviorRelay, so a new subscription gets the last
            // retrieved pair right away.
            viewModel.onCompanyModelRetrieved
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { (companyUid, company) ->
                    updateValueText(holder, viewModel.getCompanyName(companyUid, company))
                }
                .addTo(holder.valueViewDisposable)

            viewModel.onCompanyUidRequest
                .observeOn(Schedulers.io())
                .subscribe { uid ->
                    val company = viewModel.getCompany(uid)
                    viewModel.onCompanyModelRetrieved.accept(Pair(uid, company))
                }
                .addTo(holder.valueViewDisposable)
        }

        override fun onValueObject(holder: Holder, resolvedValue: Any?)
        {
            super.onValueObject(holder, resolvedValue)
            companySelectorValueViewModel.onCompanyUidRequest
                .accept(resolvedValue.toString())
        }
}
