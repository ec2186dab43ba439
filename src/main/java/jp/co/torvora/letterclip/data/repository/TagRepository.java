/*
 * Wraps a generic Repository of TagEntity rows for tag reads and writes. findAll, save, saveEntity
 * and loadDefaults work on any table. The other methods downcast to the db-layer TagRepository.
 * For other table types they return 0 (the counts and insert), skip the delete, or throw a plain
 * Exception (findById and both summary lookups). save takes an Object because the class implements
 * the raw EntityRepository type.
 */
package jp.co.torvora.letterclip.data.repository;

import jp.co.torvora.letterclip.data.db.defaults.DefaultData;
import jp.co.torvora.letterclip.data.db.model.TagWithIcons;
import jp.co.torvora.letterclip.data.db.model.entity.TagEntity;
import jp.co.torvora.letterclip.data.db.repository.Repository;

import java.util.List;

/** タグの DB 読み書き処理の窓口  */
final public class TagRepository implements EntityRepository {

  final private Repository<TagEntity> table;

  public TagRepository(Repository<TagEntity> tableManipulation) {
    table = tableManipulation;
  }

  /**   指定したタグ名の DB 登録数の取得です。  */
  final public int countByName(String checkTagName) {
    // Gives 0 both when no tag has this name and when the table is of another type, so 0 alone
    // does not show the name is free.
    return table instanceof jp.co.torvora.letterclip.data.db.repository.TagRepository
      ? ((jp.co.torvora.letterclip.data.db.repository.TagRepository) table).countByName(checkTagName)
      : 0;
  }

  final public long insert(TagEntity entity) {
    if (table instanceof jp.co.torvora.letterclip.data.db.repository.TagRepository) {
      // Returns the long result of the table's insert; another table type inserts nothing and
      // yields 0.
      return ((jp.co.torvora.letterclip.data.db.repository.TagRepository) table).insert(entity);
    }
    return 0;
  }

  @Override
  final public List<TagEntity> findAll() {
    return table.getAll();
  }

  /**  タグを 単一取得です。  */
  final public TagEntity findById(int tagId) throws Exception {
    if (table instanceof jp.co.torvora.letterclip.data.db.repository.TagRepository) {
      // Returns whatever getById gives for tagId; the exception below depends on the table type,
      // not on whether the tag exists.
      return ((jp.co.torvora.letterclip.data.db.repository.TagRepository) table).getById(tagId);
    }
    throw new Exception();
  }

  @Override
  final public void save(Object entity) {
    // The cast throws ClassCastException for any non-null argument that is not a TagEntity.
    saveEntity((TagEntity) entity);
  }

  /**  タグの一括削除です。  */
  final public void deleteByIds(List<Integer> tagIdList) {
    // Other table types skip the delete without error.
    if (table instanceof jp.co.torvora.letterclip.data.db.repository.TagRepository) {
      ((jp.co.torvora.letterclip.data.db.repository.TagRepository) table).deleteByIds(tagIdList);
    }
  }

  /**  タグ情報をDBに書き込みです。  */
  final public void saveEntity(TagEntity entity) {
    // Writes through update, so it works for any Repository implementation.
    table.update(entity);
  }

  /**  タグ情報を単一取得です。  */
  final public TagWithIcons findSummaryById(int tagId) throws Exception {
    if (table instanceof jp.co.torvora.letterclip.data.db.repository.TagRepository) {
      // Returns the single TagWithIcons from getSummaryById, the one-item form of findAllSummaries
      // below.
      return ((jp.co.torvora.letterclip.data.db.repository.TagRepository) table).getSummaryById(tagId);
    }
    throw new Exception();
  }

  /**  タグ情報を一覧で取得する。  */
  final public List<TagWithIcons> findAllSummaries() throws Exception {
    if (table instanceof jp.co.torvora.letterclip.data.db.repository.TagRepository) {
      return ((jp.co.torvora.letterclip.data.db.repository.TagRepository) table).getAllSummaries();
    }
    throw new Exception();
  }

  /**  タグのDB登録数取得です。  */
  final public int count() {
    // 0 can mean an empty table or a table of another type.
    return table instanceof jp.co.torvora.letterclip.data.db.repository.TagRepository
      ? ((jp.co.torvora.letterclip.data.db.repository.TagRepository) table).count()
      : 0;
  }

  @Override
  final public void loadDefaults() {
    // Seeds the default tags from DefaultData in one insertAll call.
    final List<TagEntity> list = DefaultData.Companion.getDefaultTags();
    table.insertAll(list);
  }

}
