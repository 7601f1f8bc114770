/*
 * Turns a stream of effects into a stream of actions by looking up assets in a repository. The
 * incoming stream is shared once, and three handlers each pick out one effect type: two map a 3D
 * object id to an asset, and one loads new status colour indexes for assets. Their outputs are
 * merged, so actions come out in whatever order the handlers emit them. Repository lookups run
 * synchronously inside map and flatMap, on whatever thread delivers the effects.
 */
package com.ixlebex.assets.elephant

import com.ixlebex.elephant.uistate.interfaces.assets.Asset
import com.ixlebex.elephant.uistate.interfaces.assets.AssetsPayload
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetRepository
import io.reactivex.Observable
import javax.inject.Inject

class AssetsElephantMobiusProcessor
@Inject
constructor(
    private val assetsRepository: AssetRepository
) : (Observable<AssetsElephantMobiusEffect>) -> Observable<out AssetsElephantMobiusAction> {
    // Emits exactly one action per MapObjectIdToAssetUid effect: the found action with the asset,
    // or the not-found object when the id yields no asset.
    private val mapObjectIdToAssetId: (Observable<AssetsElephantMobiusEffect>) -> Observable<AssetsElephantMobiusAction> =
        { effects ->
            effects.ofType(AssetsElephantMobiusEffect.MapObjectIdToAssetUid::class.java).map { effect ->
                val asset = getAssetFromObjectId(effect.objectId)
                return@map asset?.let {
                    AssetsElephantMobiusAction.AssetIn3dModelFound(asset = asset)
                } ?: AssetsElephantMobiusAction.AssetIn3dModelNotFound
            }
        }

    private val loadNewStatusColorIndex: (Observable<AssetsElephantMobiusEffect>) -> Observable<AssetsElephantMobiusAction> =
        { effects ->
            effects.ofType(AssetsElephantMobiusEffect.LoadNewStatusColorIndex::class.java).map { effect ->
                val assetsMapper = assetsRepository
                    .getUpdatedAssetsByModel(effect.assets, effect.colors)
                    .list()
                // The two arrays keep the repository's result order, so entry i of dbIds pairs
                // with entry i of materialColorIndexes; for example, results (7, 3) and (9, 1)
                // give dbIds [7, 9] and indexes [3, 1].
                val payload =
                    object : AssetsPayload {
                        override val dbIds: IntArray = assetsMapper.map { it.objectId }.toIntArray()
                        override val materialColorIndexes: IntArray = assetsMapper.map { it.colorIndex }.toIntArray()
                    }
                AssetsElephantMobiusAction.SetNewStatusColorIndex(
                    payload = payload
                )
            }
        }

    // Uses flatMap with an empty stream, so an id without an asset emits nothing here, unlike the
    // not-found action above.
    private val getPreSelectedAsset: (Observable<AssetsElephantMobiusEffect>) -> Observable<AssetsElephantMobiusAction> =
        { effects ->
            effects.ofType(AssetsElephantMobiusEffect.MapObjectIdAndSelectAsset::class.java).flatMap { effect ->
                getAssetFromObjectId(effect.objectId)
                    ?.let { Observable.just<AssetsElephantMobiusAction>(AssetsElephantMobiusAction.ShowPreSelectedAsset(asset = it)) }
                    ?: Observable.empty()
            }
        }

    // Returns null when the lookup yields no uid; otherwise an Asset whose id reads the uid string
    // on each access and whose dbId is the given object id.
    private fun getAssetFromObjectId(objectId: UInt): Asset? =
        assetsRepository.map3dObjectIdToAssetUid(objectId).maybe()?.let { assetUid ->
            object : Asset {
                override val id: String
                    get() = assetUid.uidString
                override val dbId: UInt
                    get() = objectId
            }
        }

    // publish subscribes upstream once and hands each effect to all three handlers; without it
    // each compose would make its own upstream subscription.
    override fun invoke(effectsOnBgThread: Observable<AssetsElephantMobiusEffect>): Observable<out AssetsElephantMobiusAction> =
        effectsOnBgThread.publish { effects ->
            Observable.merge(
                listOf(
                    effects.compose(mapObjectIdToAssetId),
                    effects.compose(loadNewStatusColorIndex),
                    effects.compose(getPreSelectedAsset)
                )
            )
        }
}
