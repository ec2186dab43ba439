/*
 * Common contract: list all rows, save one entity, seed default rows.
 */
package jp.co.torvora.letterclip.data.repository;

import java.util.List;

public interface EntityRepository<T> {

  List<T> findAll();

  void save(T t);

  void loadDefaults();

}
