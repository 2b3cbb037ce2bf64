package app.worktag;

public final class WorkTagInsertionAdapter extends m1.b_2 {
    public WorkTagInsertionAdapter(m1.f_2 database) {
        super(database);
    }

    @Override
    public final String b() {
        return "INSERT OR IGNORE INTO `WorkTag` (`tag`,`work_spec_id`) VALUES (?,?)";
    }

    @Override
    public final void d(r1.e_2 statement, Object entity) {
        WorkTag workTag = (WorkTag) entity;
        String tag = workTag.tag;
        if (tag == null) {
            statement.j(1);
        } else {
            statement.m(1, tag);
        }
        String workSpecId = workTag.workSpecId;
        if (workSpecId == null) {
            statement.j(2);
        } else {
            statement.m(2, workSpecId);
        }
    }
}
