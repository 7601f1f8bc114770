/*
 * Keeps linked entities in six immutable per-kind maps keyed by uid. add sorts a batch into those
 * kinds and returns an updated copy. Lookup and iteration both go through the kinds in one fixed
 * order: sheets, RFIs, submittals, forms, files, then assets.
 */
package com.ixlebex.av2foundation.annotations

public data class LinkEntityData(
    public val sheets: LinkEntityMap<LinkEntity.Sheet> = LinkEntityMap(),
    public val rfis: LinkEntityMap<LinkEntity.Rfi> = LinkEntityMap(),
    public val submittals: LinkEntityMap<LinkEntity.Submittal> = LinkEntityMap(),
    public val forms: LinkEntityMap<LinkEntity.Form> = LinkEntityMap(),
    public val files: LinkEntityMap<LinkEntity.File> = LinkEntityMap(),
    public val assets: LinkEntityMap<LinkEntity.Asset> = LinkEntityMap()
    ) : Iterable<LinkEntity>
{
  companion object {
    fun default() = LinkEntityData()
  }

  public operator fun get(uid: String): LinkEntity? {
    // Returns the first match in kind order, so a uid present under two kinds resolves to the
    // earlier kind.
    return sheets[uid] ?: rfis[uid] ?: submittals[uid] ?: forms[uid] ?: files[uid] ?: assets[uid]
  }

  public fun add(entities: Array<LinkEntity>): LinkEntityData {
    val sheets = mutableListOf<LinkEntity.Sheet>()
    val rfis = mutableListOf<LinkEntity.Rfi>()
    val submittals = mutableListOf<LinkEntity.Submittal>()
    val forms = mutableListOf<LinkEntity.Form>()
    val files = mutableListOf<LinkEntity.File>()
    val assets = mutableListOf<LinkEntity.Asset>()
    // Bucket entities by subtype so each per-kind map is extended with one batch.
    for (entity in entities) {
      when (entity) {
        is LinkEntity.Rfi -> rfis.add(entity)
        is LinkEntity.Form -> forms.add(entity)
        is LinkEntity.File -> files.add(entity)
        is LinkEntity.Sheet -> sheets.add(entity)
        is LinkEntity.Submittal -> submittals.add(entity)
        is LinkEntity.Asset -> assets.add(entity)
      }
    }

    // The receiver stays unchanged; an incoming entity replaces any stored entity of the same kind
    // and uid.
    return this.copy(
        sheets = this.sheets.add(sheets),
        rfis = this.rfis.add(rfis),
        submittals = this.submittals.add(submittals),
        forms = this.forms.add(forms),
        files = this.files.add(files),
        assets = this.assets.add(assets)
    )
  }

  /**
   * Lazily chains the six kinds; order within a kind follows each map's own iteration order.
   */
  override fun iterator(): Iterator<LinkEntity> = sequence {
    yieldAll(sheets.iterator())
    yieldAll(rfis.iterator())
    yieldAll(submittals.iterator())
    yieldAll(forms.iterator())
    yieldAll(files.iterator())
    yieldAll(assets.iterator())
  }.iterator()
}
