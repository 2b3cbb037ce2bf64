package app.worktag;

import java.util.List;

// Data access of the WorkTag table: the tags of one work spec.
public interface WorkTagDao {
    List<String> getTags(String workSpecId);
}
